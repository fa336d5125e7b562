package app.ads2

/**
 * Whether a fullscreen show puts up a loading dialog while it waits for its slot
 * (DisableAdsOption) or not (UseDefaultOption). Kept in AdRequest2.dialog.
 */
abstract class AdDialogOption
