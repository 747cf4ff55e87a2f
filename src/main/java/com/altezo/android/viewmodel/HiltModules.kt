/*
 * Each holder class carries one nested object whose only static function returns a fixed string:
 * the fully qualified name of one view model class in this package. Nothing takes input or keeps
 * state, so the key a view model stands under is exactly the literal on its line. @JvmStatic lets
 * Java code call KeyModule.provide() on the nested object's class directly instead of through its
 * INSTANCE field.
 */
package com.altezo.android.viewmodel

// The view models' Hilt modules, which Hilt's processor would generate from @HiltViewModel. Each
// KeyModule provides the key under which its view model stands in the graph's view model map (the
// class's binary name, as HiltViewModelFactory looks it up); the *_KeyModule_ProvideFactory classes
// hand it on.

class AccountRegisterViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.AccountRegisterViewModel" } }
/**
 * The nested object compiles to the JVM class AirplaneSelectOptionViewModel_HiltModules$KeyModule.
 * A second holder with the same name in this package would not compile.
 */
class AirplaneSelectOptionViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.AirplaneSelectOptionViewModel" } }
/**
 * The key keeps the class name exactly as it stands, ending in Model with no View added and with a
 * capital T in TimeTable. Keys are compared exactly, so this key stays distinct from the
 * AirplaneTimetableViewModel key on the next line.
 */
class AirplaneTimeTableDetailModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.AirplaneTimeTableDetailModel" } }
/**
 * Renaming or moving a view model leaves these literals unchanged, so the matching string has to
 * be edited with it, or the lookup by binary name no longer finds it.
 */
class AirplaneTimetableViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.AirplaneTimetableViewModel" } }
class BookmarkDetailViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.BookmarkDetailViewModel" } }
class BriraRelDetailViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.BriraRelDetailViewModel" } }
class BriraRelListViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.BriraRelListViewModel" } }
class BriraRelMyLocationViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.BriraRelMyLocationViewModel" } }
class BriraRelTransitLocationViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.BriraRelTransitLocationViewModel" } }
class BrisavioViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.BrisavioViewModel" } }
class CacheApiViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.CacheApiViewModel" } }
class CampaignViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.CampaignViewModel" } }
class CommuteFareViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.CommuteFareViewModel" } }
class CommuteSettingViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.CommuteSettingViewModel" } }
class CommuteTicketViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.CommuteTicketViewModel" } }
class CountdownViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.CountdownViewModel" } }
class FacilityNearPageViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.FacilityNearPageViewModel" } }
class GeoCoderViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.GeoCoderViewModel" } }
class HomePlaceViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.HomePlaceViewModel" } }
/**
 * This key also ends in Model, because it follows the class name rather than a ViewModel suffix.
 */
class HowToCancelModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.HowToCancelModel" } }
class IntroPremiumFeaturesViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.IntroPremiumFeaturesViewModel" } }
class MainTabHostViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.MainTabHostViewModel" } }
/**
 * This key ends in Model as well, matching the class name as written.
 */
class MapAmenitiesModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.MapAmenitiesModel" } }
class MapNearlySpotViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.MapNearlySpotViewModel" } }
class MapSearchStationViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.MapSearchStationViewModel" } }
/**
 * A view model nested in another class would need a $ in its binary name. Every key here uses dots
 * only, which fits top-level classes.
 */
class MapViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.MapViewModel" } }
class MyDataStationViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.MyDataStationViewModel" } }
class MyDataTrafficViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.MyDataTrafficViewModel" } }
class MyDataTransitViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.MyDataTransitViewModel" } }
class MyDataViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.MyDataViewModel" } }
class NoticeTrafficViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.NoticeTrafficViewModel" } }
class NoticeViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.NoticeViewModel" } }
class PriceDetailViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.PriceDetailViewModel" } }
class ReportSelectDirectionViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.ReportSelectDirectionViewModel" } }
class ReportSelectStationViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.ReportSelectStationViewModel" } }
class ReportViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.ReportViewModel" } }
class SearchSpotViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.SearchSpotViewModel" } }
class SelectDateTimeDepartureViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.SelectDateTimeDepartureViewModel" } }
class SelectRouteViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.SelectRouteViewModel" } }
/**
 * SelectStationViewModel and TimetableSelectStationViewModel are separate keys, because a key must
 * match the whole name, not its ending.
 */
class SelectStationViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.SelectStationViewModel" } }
class SentReportViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.SentReportViewModel" } }
class SupportRegistrationViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.SupportRegistrationViewModel" } }
class SupportViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.SupportViewModel" } }
class TicketRegisterViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.TicketRegisterViewModel" } }
class TimetableSelectStationViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.TimetableSelectStationViewModel" } }
class TorvofenTicketFareViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.TorvofenTicketFareViewModel" } }
class TorvofenTimetableDetailViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.TorvofenTimetableDetailViewModel" } }
class TorvofenTimetableViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.TorvofenTimetableViewModel" } }
class TrafficViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.TrafficViewModel" } }
class TransitAlarmViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.TransitAlarmViewModel" } }
class TransitBoardViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.TransitBoardViewModel" } }
/**
 * TransitResultPageViewModel and TransitResultViewModel are distinct keys, so each maps to its own
 * view model.
 */
class TransitResultPageViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.TransitResultPageViewModel" } }
class TransitResultViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.TransitResultViewModel" } }
class TransitSettingViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.TransitSettingViewModel" } }
class TransitSummaryViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.TransitSummaryViewModel" } }
class TransitViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.TransitViewModel" } }
/**
 * The holders are listed alphabetically, but declaration order in a Kotlin file has no effect, so
 * a new holder works wherever it is placed.
 */
class WithdrawnViewModel_HiltModules { object KeyModule { @JvmStatic fun provide(): String = "com.altezo.android.viewmodel.WithdrawnViewModel" } }
