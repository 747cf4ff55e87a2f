// Alias: network.ApiException is Retrofit's retrofit2.HttpException (an HTTP reply that is not 2xx).
package network

typealias ApiException = retrofit2.HttpException
