// Stand-in for Koin's koinViewModel() (koin-androidx-compose is an Android AAR; the app starts no Koin): the view
// model from the app's own graph, in the current ViewModelStoreOwner, as hiltViewModel() gives it.
package org.koin.androidx.compose

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel

@Composable
inline fun <reified VM : ViewModel> koinViewModel(): VM = hiltViewModel()
