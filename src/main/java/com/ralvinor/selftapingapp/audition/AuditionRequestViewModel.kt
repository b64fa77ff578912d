/*
 * Holds no state or logic for the request screen.
 */
package com.ralvinor.selftapingapp.audition

import androidx.lifecycle.ViewModel

class AuditionRequestViewModel : ViewModel()
