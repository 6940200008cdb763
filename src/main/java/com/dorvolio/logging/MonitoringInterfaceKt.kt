/*
 * Adds a tagged breadcrumb overload that joins tag and text as "tag: text".
 */
@file:JvmName("MonitoringInterfaceKt")

package com.dorvolio.logging

fun MonitoringInterface.leaveBreadcrumb(tag: String, breadcrumb: String) {
    leaveBreadcrumb("$tag: $breadcrumb")
}
