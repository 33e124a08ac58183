package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's AdRequest. The ad SDK belongs to an outside ad service that is
 * not rebuilt here: a request carries nothing and is never sent.
 */
public class AdRequest {
}
