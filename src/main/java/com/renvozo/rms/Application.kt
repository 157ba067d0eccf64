/*
 * Declares the application class as a plain subclass of App.
 */
package com.renvozo.rms

import com.renvozo.rms.composition.App

class Application : App()
