// Stand-in for the UpdateAppManager library (not served by any registry): what parseJson answers.
// The app only creates it blank (it shows its own prompt), so it carries no newer version.
package com.vector.update_app;

public class UpdateAppBean {
}
