/*
 * Shared base fragment for the app's screens, currently adding nothing to Fragment.
 */
package com.rennovan.baseframe;

import androidx.fragment.app.Fragment;

public abstract class PhBaseFragment extends Fragment
{
}
