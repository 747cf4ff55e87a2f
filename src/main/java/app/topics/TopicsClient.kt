/*
 * Exposes the ad-services Topics API through a backend chosen from the OS level and the installed
 * extension version. fromContext picks a platform backend on T and later, or a reflectively loaded
 * one on S and S_V2, and returns null when neither fits. fetchTopics starts getTopics in a
 * coroutine on the main dispatcher and passes the resulting Deferred to
 * ConditionScreen.awaitFuture, whose result is returned as the ListenableFuture.
 */
package app.topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import android.util.Log
import app.compose.theme.ConditionScreen
import backcompat.TopicsManagerLoader
import com.google.common.util.concurrent.ListenableFuture
import extensions.AdServicesVersion
import extensions.SdkExtensionVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import topics.PlatformTopicsBackend
import topics.TopicsBackend
import topics.TopicsRequest
import topics.TopicsResponse

public class TopicsClient(private val mTopicsManager: TopicsBackend) {

  public fun fetchTopics(request: TopicsRequest): ListenableFuture<TopicsResponse> {
    return ConditionScreen.awaitFuture(
	CoroutineScope(Dispatchers.Main)
	.async {
	  mTopicsManager.getTopics(request)
	}
    )
  }

  public companion object {
    @JvmStatic
    public fun fromContext(context: Context): TopicsClient? {
      // On T and later: extension version 11 and up passes 2, 5 to 10 passes 4, exactly 4 passes
      // 3, and below 4 gives null. For example, version 7 fails the first test and takes the
      // second branch with 4.
      val topicsService = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
	if (SdkExtensionVersion.version() >= 11) {
	  PlatformTopicsBackend(context.getSystemService(TopicsManager::class.java), 2)
	} else if (SdkExtensionVersion.version() >= 5) {
	  PlatformTopicsBackend(context.getSystemService(TopicsManager::class.java), 4)
	} else if (SdkExtensionVersion.version() == 4) {
	  PlatformTopicsBackend(context.getSystemService(TopicsManager::class.java), 3)
	} else {
	  null
	}
      } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) { // sdk extensions were introduced in T, so they are 0 for S
	// On S and S_V2: ad-services version 11 and up builds the loader with 2, 9 or 10 builds it
	// with 3, and anything lower gives null.
	if (AdServicesVersion.version() >= 11) {
	  reflectAdServices(context, TopicsManagerLoader(context, 2))
	} else if (AdServicesVersion.version() >= 9) {
	  reflectAdServices(context, TopicsManagerLoader(context, 3))
	} else {
	  null
	}
      } else {
	null
      }

      // A null backend yields a null client rather than a client with no backend.
      return topicsService?.let { TopicsClient(it) }
    }

    // Returns null when the adservices code is missing on the device.
    private fun reflectAdServices(context: Context, loader: TopicsManagerLoader): TopicsBackend? {
      return try {
	// A result that is not a TopicsBackend makes the cast throw, and only NoClassDefFoundError is
	// caught below; any other error propagates to the caller of fromContext.
	loader.invoke(context) as TopicsBackend?
      } catch (e: NoClassDefFoundError) {
	Log.d(
	  "TopicsManager",
	  "Unable to find adservices code, check manifest for uses-library tag, versionS=" +
	    (if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S || Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2) AdServicesVersion.version() else 0)
	)
	null
      }
    }
  }
}
