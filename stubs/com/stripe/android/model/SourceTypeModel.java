/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android): the type-specific part of a source.
 */
package com.stripe.android.model;

public abstract class SourceTypeModel {
}
