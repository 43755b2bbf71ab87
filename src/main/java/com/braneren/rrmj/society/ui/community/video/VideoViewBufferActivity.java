/*
 * Declares an empty class with no fields, methods or superclass beyond Object.
 */
package com.braneren.rrmj.society.ui.community.video;

public class VideoViewBufferActivity {

}
