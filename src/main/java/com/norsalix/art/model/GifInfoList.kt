package com.norsalix.art.model

/** The animated banners (GIFs) the library shows above its task lists. */
class GifInfoList(var gifList: List<GifInfo> = emptyList())
