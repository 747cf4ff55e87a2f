package source

/**
 * Where a screen capture comes from. ScreenCaptureComposable takes one and reads no member of it: the type only
 * marks the capturing screen's argument.
 */
interface CaptureSource
