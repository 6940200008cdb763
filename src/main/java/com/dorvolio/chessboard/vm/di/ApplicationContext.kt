/*
 * Declares a marker annotation, kept at runtime, for fields, functions and parameters.
 */
package com.dorvolio.chessboard.vm.di

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
annotation class ApplicationContext
