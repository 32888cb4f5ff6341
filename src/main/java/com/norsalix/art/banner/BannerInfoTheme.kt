package com.norsalix.art.banner

/**
 * The theme a theme banner points at, handed to the banner listener when the banner is tapped.
 */
class BannerInfoTheme
