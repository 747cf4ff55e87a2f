package app.search2

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.text.ComposeUtils

/**
 * RecognitionListener 的實作，用於處理 SpeechRecognizer 的回調。
 *
 * @param isErrorState 錯誤狀態的可變狀態
 * @param isListening 聆聽狀態的可變狀態
 * @param speechRecognizer SpeechRecognizer 實例
 * @param navController 導航控制器，用於返回上一頁
 * @param recognizedText 識別的文字的可變狀態
 */
class VoiceRecognitionListener(
    private val isErrorState: MutableState<Boolean>,
    private val isListening: MutableState<Boolean>,
    private val speechRecognizer: SpeechRecognizer?,
    private val navController: NavController,
    private val recognizedText: MutableState<String>
) : RecognitionListener {
    /**
     * Clears any earlier error so a retry starts from a clean state.
     */
    override fun onReadyForSpeech(params: Bundle?) {
        isErrorState.value = false
        isListening.value = true
        "recognitionListener: onReadyForSpeech".let { /* debug message, not logged */ }
    }

    override fun onBeginningOfSpeech() { /* No operation needed */ }
    override fun onRmsChanged(rmsdB: Float) { /* No operation needed */ }
    override fun onBufferReceived(buffer: ByteArray?) { /* No operation needed */ }
    override fun onEndOfSpeech() {
        isListening.value = false
        "recognitionListener: onEndOfSpeech".let { /* debug message, not logged */ }
    }

    /**
     * Any error marks the error state and stops listening, whatever the error code.
     */
    override fun onError(error: Int) {
        isErrorState.value = true
        isListening.value = false // 當發生錯誤時也停止聆聽
        if (error == SpeechRecognizer.ERROR_CLIENT) { "recognitionListener Client error, restarting...".let { /* debug message, not logged */ } }
        // Only a client error cancels the recognizer; a null recognizer makes this a no-op.
        if (error == SpeechRecognizer.ERROR_CLIENT) { this@VoiceRecognitionListener.speechRecognizer?.cancel() }
    }

    /**
     * The final results bundle is ignored; the text comes from the last partial result stored in
     * recognizedText.
     */
    override fun onResults(results: Bundle?) {
        val text = recognizedText.value // 使用傳入的 recognizedText 狀態
        // With no partial text received, the screen stays open and nothing is handed back.
        if (text.isNotEmpty()) { // 確保有文字才更新並返回
            // The previous screen reads the text under the key "voiceSearchData"; if there is no
            // previous entry nothing is stored.
            navController.previousBackStackEntry?.savedStateHandle?.set("voiceSearchData", text)
            ComposeUtils.popIfNotRoot(navController)
        }
    }

    /**
     * Keeps only the first candidate, so recognizedText always holds the latest top guess.
     */
    override fun onPartialResults(partialResults: Bundle?) {
        val text: ArrayList<String>? = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        if (!text.isNullOrEmpty()) {
            recognizedText.value = text[0]
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) { /* No operation needed */ }
}
