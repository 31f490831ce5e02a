// Stand-in for the ad server's answer; a resultCode of 0 means the send was taken.
package com.pa.ads;

final class ResponseResult {
    int resultCode;
}
