package com.galvalio.x9xtream.database

/**
 * One entry of the seasons list of get_series_info; no field of it is read.
 */
class Season
