/*
 * Registers, within a Koin scope, the bindings for the tags list screen, its tag actions modal,
 * the tags delegate, the tag use cases and the tags view model. Factory bindings build a new
 * instance on every lookup, while scoped bindings keep one instance for the scope's lifetime, so
 * every view model built in a scope shares the same delegate and use cases.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.tags

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.DefaultPopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.tags.TagModel
import com.renvozo.features.tags.TagsDelegate
import com.renvozo.features.tags.TagsViewModel
import com.renvozo.features.tags.usecase.GetSingleTag
import com.renvozo.features.tags.usecase.GetTags
import com.renvozo.features.tags.usecase.RemoveTag
import com.renvozo.rms.composition.features.tag.usecase.DefaultGetSingleTag
import com.renvozo.rms.composition.features.tag.usecase.DefaultGetTagsUseCase
import com.renvozo.rms.composition.features.tag.usecase.DefaultRemoveTagUseCase
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.tag.actions.TagActionsDelegate
import com.renvozo.rms.composition.navigation.modals.tag.actions.TagActionsModal
import com.renvozo.rms.composition.navigation.modals.tag.actions.TagActionsModalFactory
import com.renvozo.rms.composition.navigation.screens.tag.list.TagsScreen
import com.renvozo.rms.composition.navigation.screens.tag.list.TagsScreenFactory
import com.renvozo.rms.services.tag.TagService
import org.koin.dsl.ScopeDSL

/**
 * Extension on ScopeDSL, so it only takes effect when called inside a scope definition block.
 */
fun ScopeDSL.tagsScreenComponents() {
    factory<TagsScreen> {
        // Passes the resolving Koin scope itself as `scope`.
        TagsScreen(scope = this, factory = get<TagsScreenFactory>())
    }

    // Lookups must supply a TagModel and a TagActionsDelegate as parameters, matched by type;
    // resolving without them fails.
    factory<TagActionsModal> { params ->
        TagActionsModal(
            factory = get<TagActionsModalFactory>(),
            tag = params.get<TagModel>(),
            delegate = params.get<TagActionsDelegate>(),
        )
    }

    // One delegate per scope, shared by every view model resolved there.
    scoped<TagsDelegate> {
        DefaultTagsDelegate(
            crashlytics = get<Crashlytics>(),
            scope = this,
            navigator = get<Navigator>(),
        )
    }

    // usecases
    scoped<GetTags> { DefaultGetTagsUseCase(tagService = get<TagService>()) }
    // All three use cases wrap whatever TagService the scope resolves.
    scoped<GetSingleTag> { DefaultGetSingleTag(service = get<TagService>()) }
    scoped<RemoveTag> { DefaultRemoveTagUseCase(tagService = get<TagService>()) }

    // ViewModel
    factory<TagsViewModel> {
        // The pop-up controller is constructed directly, so each view model gets its own, unlike
        // the shared scoped dependencies.
        TagsViewModel(
            popUpController = DefaultPopUpController(),
            alert = get<Alert.Coordinator>(),
            removeTag = get<RemoveTag>(),
            getTags = get<GetTags>(),
            getSingleTag = get<GetSingleTag>(),
            delegate = get<TagsDelegate>(),
        )
    }
}
