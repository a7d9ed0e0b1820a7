// Plain stand-in for the runtime's video recorder: no job records video.
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
