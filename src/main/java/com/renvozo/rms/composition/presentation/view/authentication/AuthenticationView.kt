/*
 * Draws the sign-in screen and animates it into place: a logo, a looping globe animation, a
 * rotating info carousel, and a bottom block with the continue button and policy text. One flag,
 * flipped once on entry, drives several Dp animations whose values are passed down as offsets. The
 * logo and carousel slide in from the left, the globe from the right, and the bottom block rises
 * from below. When the bottom block stops moving, its listener starts the globe looping. The
 * navigation bar is hidden while the screen is shown and restored when it leaves composition.
 */
package com.renvozo.rms.composition.presentation.view.authentication

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsControllerCompat

import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.renvozo.features.authentication.AuthenticationViewModel
import com.renvozo.rms.composition.R
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.theme.openSans
import com.renvozo.rms.composition.features.authentication.AuthenticationScreenInfoModel
import com.renvozo.rms.composition.features.authentication.CarouselInfoModel
import com.renvozo.rms.composition.features.authentication.PrivacyPolicyInfoModel

import java.util.Timer
import java.util.TimerTask


@Composable
fun AuthenticationView(model: AuthenticationViewModel, authenticationScreenInfoModel: AuthenticationScreenInfoModel, onAuthenticate: () -> Unit) {

    val density = LocalDensity.current
    // Read through updated state so the lambda handed to the bottom block is the caller's latest
    // one after each recomposition.
    val onAuthenticateState by rememberUpdatedState(onAuthenticate)
    val isLoading by model.isLoading.collectAsState()
    var worldAnimation by remember { mutableStateOf(false) }
    val world by rememberLottieComposition(LottieCompositionSpec.RawRes(com.renvozo.utils.R.raw.lottie_world))
    // Progress stays at the first frame until worldAnimation turns true, then loops without end.
    val worldProgress by animateLottieCompositionAsState(world, worldAnimation, iterations = LottieConstants.IterateForever)
    var animation by remember { mutableStateOf(false) }
    // The bottom block starts 200dp below its place and rises to 0 over 1000 ms after a 200 ms
    // delay. Only when it settles does the listener set worldAnimation, so the globe starts moving
    // about 1.2 s after entry.
    val buttonAnimatable by animateDpAsState(
        targetValue = when (animation) {
            true -> 0.dp
            else -> 200.dp
        }, label = "animation_button_offset", animationSpec = tween(1000, 200), finishedListener = {
            worldAnimation = true
        }
    )

    val controller = rememberSystemUiController()
    // Keyed on a constant, so this runs once when the screen enters composition. Setting animation
    // starts every slide-in, and the navigation bar is hidden but can be swiped back for a short
    // time.
    LaunchedEffect(true) {
        animation = true
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.isNavigationBarVisible = false
    }

    // Reverses the bar changes above when the screen leaves composition, so the screens that
    // follow get default bars again.
    DisposableEffect(true) {
        onDispose {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            controller.isNavigationBarVisible = true
        }
    }

    // With a 32dp floor, a 48dp navigation inset gives 48dp of bottom padding, while a zero inset
    // gives 32dp.
    val navigationBarsPadding by getNavigationBarsPadding(32.dp)
    BoxWithConstraints(
        modifier = Modifier
            .padding(top = 32.dp, bottom = navigationBarsPadding)
    ) {
        // Converts the box's max width from pixels to Dp so it can serve as the starting slide
        // distance. This is the width of the padded box, which can be less than the display.
        val screenWidth = density.run { constraints.maxWidth.toDp() }
        // Uses the same timing as the button animation but starts a full width away. With a 400dp
        // width, the logo starts at x = -400dp and the globe at 550dp, and both ease to their
        // resting places.
        val animatableX by animateDpAsState(
            targetValue = when (animation) {
                true -> 0.dp
                else -> screenWidth
            }, label = "animation_offset", animationSpec = tween(1000, 200)
        )

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The negated offset makes the logo enter from the left edge.
            Box(
                modifier = Modifier
                    .padding(start = 24.dp)
                    .width(screenWidth * 0.7f)
                    .offset(x = -animatableX),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.logo_rms),
                    contentDescription = "",
                    tint = if (isSystemInDarkTheme()) Color.White else MaterialTheme.colorScheme.primary
                )
            }
            // Weight 1 gives the globe all height left in the column, so its size follows the
            // screen height. It rests 150dp to the right, and because clipping is off, the part
            // beyond its bounds still draws.
            LottieAnimation(
                modifier = Modifier
                    .scale(1f)
                    .weight(1f)
                    .offset(x = animatableX + 150.dp),
                composition = world,
                progress = { worldProgress },
                applyOpacityToLayers = true,
                enableMergePaths = true,
                contentScale = ContentScale.FillHeight,
                renderMode = RenderMode.HARDWARE,
                clipToCompositionBounds = false
            )
            // Carousel rows are 78dp tall and slide in from the left together with the logo.
            BuildInformationCarousel(authenticationScreenInfoModel.carouselInfoModels, 78.dp, offset = -animatableX)
            BuildBottom(authenticationScreenInfoModel, onAuthenticateState, bottomOffset = buttonAnimatable, isLoading)
        }
    }

}

/**
 * Lays out the button and the policy text in one column that moves by bottomOffset, so both rise
 * together. The button shows its loading state from isLoading and forwards taps to
 * onContinueClick. A tap anywhere on the policy text opens a fixed address through the platform
 * URI handler, with no ripple.
 */
@Composable
private fun BuildBottom(
    authenticationScreenInfoModel: AuthenticationScreenInfoModel,
    onContinueClick: () -> Unit,
    bottomOffset: Dp,
    isLoading: Boolean
) {
    val uriHandler = LocalUriHandler.current
    val policyAnnotatedString = getPolicyAnnotatedString(authenticationScreenInfoModel.privacyPolicyInfoModel)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .offset(y = bottomOffset),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TLTButton(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = authenticationScreenInfoModel.continueButtonInfoModel.title,
            isLoading = isLoading,
            onClick = { onContinueClick() }
        )

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 56.dp)
                .clickableWithoutIndication {
                    uriHandler.openUri("https://cloud.vendor.example/account/privacy-policy")
                },
            text = policyAnnotatedString,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Shows one entry at a time beside a narrow primary-colored bar, and a background timer changes
 * the entry. infoModels must not be empty, because entry 0 is read on first composition.
 */
@Composable
private fun BuildInformationCarousel(infoModels: List<CarouselInfoModel>, height: Dp, offset: Dp) {
    var index by remember { mutableIntStateOf(0) }
    var carouselModel by remember { mutableStateOf(infoModels[index]) }
    DisposableEffect(true) {
        // Cycles through the carousel entries every 6 seconds, wrapping around at the end
        val timer = Timer(false)
        // The first run has zero delay, so the index moves at once. With three entries the
        // sequence is 1, 2, 0, 1 from the start; with one entry it stays at 0.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                switchPager()
            }

            private fun switchPager() {
                index = if (index == infoModels.size - 1) 0 else index + 1
                carouselModel = infoModels[index]
            }
        }, 0, 6000)
        // Cancels the timer when the carousel leaves composition. Timer(false) runs on a
        // non-daemon thread, which would otherwise keep firing.
        onDispose { timer.cancel() }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .padding(start = 24.dp)
            .offset(x = offset),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Surface(
            modifier = Modifier
                .width(7.dp)
                .fillMaxHeight(),
            shape = RoundedCornerShape(2.dp),
            color = MaterialTheme.colorScheme.primary,
            content = {}
        )
        Spacer(
            modifier = Modifier.width(10.dp)
        )
        // Each new entry slides down in from above while the old one slides down and out. The old
        // entry fades in 300 ms, half the 600 ms of the slides, and clip is off so both stay
        // visible while they overlap.
        AnimatedContent(
            targetState = carouselModel,
            transitionSpec = {
                slideInVertically(tween(600), initialOffsetY = { -it }).plus(
                    fadeIn(tween(600))
                ) with slideOutVertically(tween(600), targetOffsetY = { it }).plus(
                    fadeOut(tween(300))
                ) using SizeTransform(clip = false)
            },
            label = "animation_carousel"
        ) { targetState -> CarouselContentView(model = targetState) }
    }
}

/**
 * Builds the sentence "By using <appName> you agree with our privacy policy" at 12sp in openSans.
 * The app name and the policy words are weight 600, the rest is 400, and only the policy words use
 * the primary color.
 */
@Composable
private fun getPolicyAnnotatedString(model: PrivacyPolicyInfoModel): AnnotatedString {
    val colorScheme = MaterialTheme.colorScheme
    return buildAnnotatedString {
        withStyle(
            SpanStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = openSans
            )
        ) { append("By using ") }

        withStyle(
            SpanStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight(600),
                fontFamily = openSans
            )
        ) { append(model.appName) }

        withStyle(
            SpanStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                fontFamily = openSans
            )
        ) { append(" you agree with our ") }

        withStyle(
            SpanStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight(600),
                fontFamily = openSans,
                color = colorScheme.primary
            )
        ) {
            append(" privacy policy")
        }
        pushStringAnnotation("terms", model.url)
        pop()
    }
}

// Bottom padding that is at least initialPadding, growing with the navigation bar inset
@Composable
private fun getNavigationBarsPadding(initialPadding: Dp = 16.dp): State<Dp> {
    val windowInsets = WindowInsets.navigationBars
    val navBar = windowInsets.asPaddingValues()
    // The derived value is rebuilt only when the inset padding values change.
    return remember(navBar) {
        derivedStateOf {
            max(initialPadding, navBar.calculateBottomPadding())
        }
    }
}

/**
 * Stacks the title in the primary color above the description, 4dp apart.
 */
@Composable
private fun CarouselContentView(model: CarouselInfoModel) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = model.title, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.primary)
        Text(text = model.description, style = MaterialTheme.typography.bodyMedium)
    }
}
