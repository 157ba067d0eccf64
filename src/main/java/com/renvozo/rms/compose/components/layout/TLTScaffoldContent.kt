/*
 * Lists four scaffold content slots, from app bar to floating action button.
 */
package com.renvozo.rms.compose.components.layout

enum class TLTScaffoldContent {
  AppBar,
  TabBar,
  Body,
  FloatingActionButton,
}
