/*
 * Declares a class with no members that carries only the BindingBuildInfo annotation.
 */
package com.fensara.live;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass { }
