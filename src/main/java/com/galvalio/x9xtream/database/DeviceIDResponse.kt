/*
 * Holds the unique_id and device_id strings together as one immutable value.
 */
package com.galvalio.x9xtream.database

data class DeviceIDResponse(val unique_id: String, val device_id: String)
