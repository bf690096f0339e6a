package ixnoza.bubbleland;

// The next bubble that girlAnimation holds.
public class ImageSprite {
}
