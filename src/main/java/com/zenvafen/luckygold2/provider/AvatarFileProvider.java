/*
 * A FileProvider subclass that adds nothing and inherits all FileProvider behaviour.
 */
package com.zenvafen.luckygold2.provider;

import android.support.v4.content.FileProvider;

public class AvatarFileProvider extends FileProvider {

}
