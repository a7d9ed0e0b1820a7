// Stand-in for the runtime's locale item: the default item, or one per ISO language and country.
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public class LocaleItem {
  private static final LocaleItem DEFAULT = new LocaleItem(null);
  private final Locale locale;

  private LocaleItem(Locale locale) { this.locale = locale; }

  /** "_default_", or "ll" / "ll_CC" in any case with ll an ISO 639 language; else null. */
  public static LocaleItem getLocaleItem(String name) {
    if (name == null) return null;
    if (name.equals("_default_")) return DEFAULT;
    String[] parts = name.split("_", -1);
    String language = parts[0].toLowerCase(Locale.ROOT);
    if (parts.length > 2 || !Arrays.asList(Locale.getISOLanguages()).contains(language)) return null;
    if (parts.length == 1) return new LocaleItem(new Locale(language));
    if (!parts[1].matches("[A-Za-z]{2}")) return null;
    return new LocaleItem(new Locale(language, parts[1].toUpperCase(Locale.ROOT)));
  }

  public boolean isDefaultItem() { return locale == null; }

  public Locale getLocale() { return locale == null ? Locale.getDefault() : locale; }

  @Override
  public boolean equals(Object other) {
    return other instanceof LocaleItem && Objects.equals(locale, ((LocaleItem) other).locale);
  }

  @Override
  public int hashCode() { return Objects.hashCode(locale); }
}
