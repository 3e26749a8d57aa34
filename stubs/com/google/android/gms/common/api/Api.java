/* Stand-in for Google Play services' Api (a sign-in service: not rebuilt): names an API that a client is built with. */
package com.google.android.gms.common.api;

public final class Api<O>
{
}
