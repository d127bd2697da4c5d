package com.zenvafen.luckygold2.integralwalllibrary.fileProvider;

import android.support.v4.content.FileProvider;

/**
 * @ClassName: XianWanFileProvider
 * @Description: 闲玩文件提供者
 */
public class XianWanFileProvider extends FileProvider {
}
