/*
 * Empty class whose only content is the @Index annotation on its declaration.
 */
package com.bumptech.glide.annotation.compiler;

@Index
public class GlideIndexer_GlideModule_com_fensara_live_base_image_OkHttpLibraryGlideModule {

}
