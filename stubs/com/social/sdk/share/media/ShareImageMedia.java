/*
 * Stand-in for the sharing SDK's image to share, which is not here.
 */
package com.social.sdk.share.media;

public class ShareImageMedia {
}
