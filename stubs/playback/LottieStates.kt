// Stand-in, not first-commit code: lottie-compose's states (Lottie is served only as an AAR) under the names that the
// voice input (app/ui/dialog/VoiceInputContent) reads them by: CompositionResult = LottieCompositionResult, the state
// of the parsed composition (o4.a_2; null while none is loaded); AnimationProgress = LottieAnimationState, the state
// of the animation's progress (0..1).
package playback

import androidx.compose.runtime.State

typealias CompositionResult = State<o4.a_2?>
typealias AnimationProgress = State<Float>
