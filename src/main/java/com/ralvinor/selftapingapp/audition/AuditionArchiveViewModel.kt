/*
 * Holds no state or behavior; AuditionArchiveFragment obtains AuditionUpcomingViewModel rather
 * than this class.
 */
package com.ralvinor.selftapingapp.audition

import androidx.lifecycle.ViewModel

class AuditionArchiveViewModel : ViewModel() {

}
