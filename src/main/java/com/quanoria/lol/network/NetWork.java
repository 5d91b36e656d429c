package com.quanoria.lol.network;

import com.quanoria.max99.http.api.HttpUtil;

/**
 * The older version's HTTP calls: the same as HttpUtil.
 */
public class NetWork extends HttpUtil {
}
