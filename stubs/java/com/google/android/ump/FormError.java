// Stands in for the consent SDK's FormError; the stand-ins report none (null).
package com.google.android.ump;

public final class FormError {
}
