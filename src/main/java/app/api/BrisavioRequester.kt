package app.api

import api.ApiStores

/** The API store that the graph hands BrisavioViewModel as its use case. */
class BrisavioRequester(apiService: ApiStores) : ApiOnlyHolderK(apiService)
