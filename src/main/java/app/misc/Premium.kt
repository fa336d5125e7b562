package app.misc

/**
 * Whether the user has bought premium. The project has no billing client (Play Billing is not part
 * of it) and no purchase can be made or restored here, so this answers unpaid: never premium.
 */
fun isPremium(): Boolean = false
