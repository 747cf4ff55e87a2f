package api

import app.api.ApiOnlyHolderK

/** BrisavioViewModel's use case under the name its factory gives it: the API store alone. */
class BrisavioUseCase(apiService: ApiStores) : ApiOnlyHolderK(apiService)
