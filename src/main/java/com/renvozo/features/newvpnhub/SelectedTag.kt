/*
 * Tag chosen through onSelectTags; description may be null, and equality covers all fields.
 */
package com.renvozo.features.newvpnhub

data class SelectedTag(val id: Int, val name: String, val description: String?)
