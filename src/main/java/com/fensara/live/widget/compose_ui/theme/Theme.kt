package com.fensara.live.widget.compose_ui.theme

import androidx.compose.ui.graphics.Color

// The theme's gray for progress marks and its light gray for page backgrounds.
val Color2 = Color(ColorKt.Gray)
val Color3 = Color(ColorKt.LightGray)
