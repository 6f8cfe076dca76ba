/*
 * Hands out the video-call user signature by reading the server-issued token from the cache.
 */
package com.base;

import com.base.util.BaseCache;

/**
 * 视频通话的用户签名（userSig）
 * <p>
 * The signature is not computed on the device: the server issues it for the logged-in user
 * (sysUser/getUserToken with that userId), and it is kept in BaseCache as the video token. So the
 * value returned here belongs to the user whose id was sent in that request.
 */
public class GenerateTestUserSig {

    /**
     * 获取 userId 对应的 userSig
     *
     * @param userId 进房的用户 id
     * @return 服务端签发的视频 token，从未获取时为 "notoken"
     */
    public static String genTestUserSig(String userId) {
        // userId does not affect the result: it is whatever video token BaseCache holds at the
        // time of the call.
        return BaseCache.getInstance().getVideoToken();
    }
}
