/*
 * Defines what a VNC connection must offer its callers: framebuffer update requests and the
 * framebuffer's size, key, pointer and clipboard events, pixel format and resolution requests, the
 * desktop name and the encoding in use. A readable and settable flag records whether the
 * connection is in its normal protocol phase.
 */
package com.drasano.bVNC;

/** An interface representing methods which any VNC connection implementation must perform. */
public interface VncConnection {

  /**
   * Asks for the rectangle at x, y of size w by h; incremental selects an update of changes only.
   */
  void writeFramebufferUpdateRequest(int x, int y, int w, int h, boolean incremental);

  String desktopName();

  int framebufferHeight();

  int framebufferWidth();

  void writeKeyEvent(int downFlag, int modifiers, boolean virtualKey);

  void sendLeftOrRightEvent(int button, int metaState);

  void writePointerEvent(int eventType, int metaState, int x, int y);

  void writeClientCutText(String text);

  void close();

  void requestResolution(int w, int h);

  void writeSetPixelFormat(int bitsPerPixel, int depth, boolean bigEndian, boolean trueColour,
                           int redMax, int greenMax, int blueMax, int redShift, int greenShift, int blueShift,
                           boolean fGreyScale);

  void requestUpdate(boolean isFullRequest);

  String getEncoding();

  boolean isInNormalProtocol();

  void setIsInNormalProtocol(boolean val);
}
