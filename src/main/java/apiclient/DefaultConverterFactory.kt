package apiclient

import retrofit2.Converter

/**
 * The built-in converters' place at the head of the converter list. Retrofit's builder installs its
 * own built-in converters ahead of every added factory, so this one converts nothing itself.
 */
class DefaultConverterFactory(val kind: Int) : Converter.Factory()
