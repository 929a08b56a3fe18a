/* Stand-in for Fragmentation (me.yokeyword.fragmentation, not served by any registry): an
 * AppCompatActivity whose back press goes to onBackPressedSupport(), which subclasses override;
 * by default it pops the fragment back stack or, when that is empty, finishes the activity. */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Fragmentation first offers the back press to the active SupportFragment; this stub sends
        // it straight to onBackPressedSupport.
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
