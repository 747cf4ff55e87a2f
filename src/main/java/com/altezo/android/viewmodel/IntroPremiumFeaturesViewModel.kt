/*
 * Prepares the premium-features intro screen: init fills a fixed guide list and sets two flags
 * that hide the login and register buttons. The list is a header entry from
 * GuideFeatureDTO.generateDataHeader followed by seven feature entries built from drawable and
 * string resources. The flags come from the session store's login and auth-type checks, with a
 * separate rule when the stored debug flag is set. Both are computed once at construction, and
 * nothing here recomputes them.
 */
package com.altezo.android.viewmodel

import app.transit.ui.BaseViewModel
import app.data.UserSessionStore
import app.history.ResourceStrings
import com.altezo.android.R
import com.altezo.android.model.GuideFeatureDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class IntroPremiumFeaturesViewModel(
    private val localDataCtrl: UserSessionStore,
    private val resProvider: ResourceStrings
) : BaseViewModel(localDataCtrl, resProvider) {

    private val _guideList = MutableStateFlow<List<GuideFeatureDTO>>(emptyList())
    val guideList: StateFlow<List<GuideFeatureDTO>> = _guideList

    private val _isHideBtnRegister = MutableStateFlow(false)
    private val _isHideBtnLogin = MutableStateFlow(false)

    val isHideBtnLogin: StateFlow<Boolean> = _isHideBtnLogin

    val isHideBtnRegister: StateFlow<Boolean> = _isHideBtnRegister

    /**
     * Runs before any collector attaches, so the list and both flags already hold their final
     * values when first read.
     */
    init {
        dateSet()
    }

    private fun dateSet() {
        // The feature entries are numbered 1 to 7 after the header. Four of them (3, 4, 6 and 7)
        // pass an extra string resource as a seventh argument.
        _guideList.value = arrayListOf(
            GuideFeatureDTO.generateDataHeader(),
            GuideFeatureDTO(
                1,
                R.drawable.ic_omakase,
                resProvider.getString(R.string.label_advice_omakase),
                resProvider.getString(R.string.label_advice_omakase_2),
                resProvider.getString(R.string.label_advice_omakase_content_2),
                R.drawable.img_advice_omakase
            ),
            GuideFeatureDTO(
                2,
                R.drawable.ic_mydata_book,
                resProvider.getString(R.string.label_my_data_saved),
                resProvider.getString(R.string.label_my_data_saved_2),
                resProvider.getString(R.string.label_my_data_saved_content_2),
                R.drawable.img_mydata_book
            ),
            GuideFeatureDTO(
                3,
                R.drawable.ic_walk_people,
                resProvider.getString(R.string.label_walking_route),
                resProvider.getString(R.string.label_walking_route_2),
                resProvider.getString(R.string.label_walking_route_content_2),
                R.drawable.img_walk_people,
                resProvider.getString(R.string.label_walking_route_event_name)
            ),
            GuideFeatureDTO(
                4,
                R.drawable.ic_system_clock,
                resProvider.getString(R.string.label_train_timetable),
                resProvider.getString(R.string.label_train_timetable_2),
                resProvider.getString(R.string.label_train_timetable_content_2),
                R.drawable.img_train_timetable,
                resProvider.getString(R.string.label_train_timetable_event_name)
            ),
            GuideFeatureDTO(
                5,
                R.drawable.ic_omakase,
                resProvider.getString(R.string.label_regular_advice),
                resProvider.getString(R.string.label_regular_advice_2),
                resProvider.getString(R.string.label_regular_advice_content_2),
                R.drawable.img_regular_advice
            ),
            GuideFeatureDTO(
                6,
                R.drawable.ic_system_clock,
                resProvider.getString(R.string.label_a_train_timetable),
                resProvider.getString(R.string.label_a_train_timetable_2),
                resProvider.getString(R.string.label_a_train_timetable_content_2),
                R.drawable.img_a_train_timetable,
                resProvider.getString(R.string.label_a_train_timetable_event_name)
            ),
            GuideFeatureDTO(
                7,
                R.drawable.ic_system_clock,
                resProvider.getString(R.string.label_route_list),
                resProvider.getString(R.string.label_route_list_2),
                resProvider.getString(R.string.label_route_list_content_2),
                R.drawable.img_route_list,
                resProvider.getString(R.string.label_route_list_event_name)
            )
        )
        // When the debug flag is set, both buttons depend only on login and auth type three. Login
        // is hidden when the user is logged in or type three is false; register is hidden when
        // type three is false. Example: a logged-out user with type two true and type three false
        // has both buttons hidden in either branch. With type two also false, the debug branch
        // still hides both, while the other branch shows both.
        if (localDataCtrl.store.getBoolean("is_debug_mode", false)) {
            _isHideBtnLogin.value =
                localDataCtrl.isLoggedIn() || !localDataCtrl.isAuthTypeThree()
            _isHideBtnRegister.value =
                !localDataCtrl.isAuthTypeThree()

        } else {
            // && binds tighter than ||, so this reads loggedIn || (typeTwo && !typeThree).
            // Register uses the same condition without the login check.
            _isHideBtnLogin.value =
                localDataCtrl.isLoggedIn() ||  localDataCtrl.isAuthTypeTwo() && !localDataCtrl.isAuthTypeThree()
            _isHideBtnRegister.value =
                localDataCtrl.isAuthTypeTwo() && !localDataCtrl.isAuthTypeThree()
        }
    }
}
