package com.altezo.android

import kotlin.reflect.KClass
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import api.ApiStores
import app.compose.theme.TransitResultUtils
import app.data.UserSessionStore
import app.ui.dialog.AdHolder
import app.viewmodel.HiltViewModelFactory
import app.wiring.ModuleParams
import builder.ComponentBuilder
import app.wiring.ActivityViewModelSource
import app.wiring.AdvertisingIdLoader
import app.wiring.DependencyGraph
import app.wiring.IntentHandler
import app.wiring.LifecycleLaunchCollector
import app.wiring.PremiumObserverLauncher
import com.altezo.android.ui.splash.SplashViewModel
import com.altezo.android.viewmodel.CacheApiViewModel
import com.altezo.android.viewmodel.LoadingViewModel
import com.altezo.android.viewmodel.SharedViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch

/**
 * The launcher activity: it takes its dependencies from the application's graph, creates its view
 * models through the graph's factories and shows the app's navigation, whose start is the splash
 * screen. Shortcuts, notifications and links reach it with extras that [IntentHandler] reads.
 */
class EKMainActivity : ComponentActivity() {

    lateinit var analyticsHelper: FirebaseAnalytics
    lateinit var localDataCtrl: UserSessionStore
    lateinit var apiStores: ApiStores

    /** The top banner, kept across recompositions so that a loaded ad is shown again. */
    val bannerAdHolder = AdHolder()

    /** A shortcut's transition type and search data, waiting for the transit tab to read them. */
    var pendingPair: Pair<Int, String>? = null

    // The view models come through the default factory (the graph's), the activity's store and
    // its creation extras: ActivityViewModelSource's index triples, factory first.
    private val sharedViewModelLazy = lazyViewModel<SharedViewModel>(0)
    private val splashViewModelLazy = lazyViewModel<SplashViewModel>(3)
    val loadingViewModelProvider: Lazy<LoadingViewModel> = lazyViewModel(6)
    val cacheApiViewModelProvider: Lazy<CacheApiViewModel> = lazyViewModel(9)

    private inline fun <reified VM : ViewModel> lazyViewModel(factoryIndex: Int): Lazy<VM> = ViewModelLazy(
        VM::class,
        { ActivityViewModelSource(this, factoryIndex + 1)() as ViewModelStore },
        { ActivityViewModelSource(this, factoryIndex)() as ViewModelProvider.Factory },
        { ActivityViewModelSource(this, factoryIndex + 2)() as CreationExtras },
    )

    val sharedViewModel: SharedViewModel get() = sharedViewModelLazy.value
    val splashViewModel: SplashViewModel get() = splashViewModelLazy.value

    private val graph: DependencyGraph
        get() = (application as MyApplication).generatedComponent() as DependencyGraph

    /**
     * Hilt's activity factory: a view model of the graph's map through HiltViewModelFactory, any other one (the
     * plain LoadingViewModel) through the delegate, which calls its no-argument constructor.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = try {
                HiltViewModelFactory(ComponentBuilder(params = ModuleParams(graph), graph = graph), 0).create(modelClass, extras)
            } catch (notInGraph: IllegalStateException) {
                if (notInGraph.message?.startsWith("Expected the @HiltViewModel-annotated class") != true) throw notInGraph
                modelClass.java.getDeclaredConstructor().newInstance()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fields are filled before anything reads them, as Hilt's generated injector does.
        val component = graph
        analyticsHelper = component.firebaseAnalyticsProvider.get() as FirebaseAnalytics
        localDataCtrl = component.userSessionStoreProvider.get() as UserSessionStore
        apiStores = component.apiStoresProvider.get() as ApiStores
        super.onCreate(savedInstanceState)
        // The content (the root navigation, splash first) and the foreground observer: EKMainActivityContent.kt.
        showContent()
        IntentHandler(intent)
        lifecycleScope.launch { LifecycleLaunchCollector(this@EKMainActivity).run() }
        lifecycleScope.launch { PremiumObserverLauncher(this@EKMainActivity).run() }
        lifecycleScope.launch { AdvertisingIdLoader() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        IntentHandler(intent)
    }

    /**
     * Drops the saved route-search results of the tabs, so that a shortcut, alarm or link opens
     * on fresh tabs instead of the ones restored from the last session.
     */
    fun clearTabResumeState() {
        for (slot in 0..3) {
            TransitResultUtils.deleteSavedResult(slot, this)
        }
    }

    /** true: the window resizes for the keyboard (the default); false: it pans instead. */
    fun setSoftInputAdjust(resize: Boolean) {
        window.setSoftInputMode(
            if (resize) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    fun shareText(message: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message)
        startActivity(Intent.createChooser(send, null))
    }

    companion object {
        /** The tab the main screen opens on. */
        const val DEFAULT_INDEX = 0
    }
}
