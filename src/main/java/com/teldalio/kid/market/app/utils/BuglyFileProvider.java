package com.teldalio.kid.market.app.utils;

import androidx.core.content.FileProvider;

/**
 * class BuglyFileProvider
 *
 * @describe 为bugly定制 uri 提供
 */
public class BuglyFileProvider extends FileProvider {

}
