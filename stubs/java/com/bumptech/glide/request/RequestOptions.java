// Stands in for Glide's RequestOptions.
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions {
}
