package androidx.cardview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int cardBackgroundColor = 0x7f03006c;
        public static final int cardCornerRadius = 0x7f03006d;
        public static final int cardElevation = 0x7f03006e;
        public static final int cardMaxElevation = 0x7f03006f;
        public static final int cardPreventCornerOverlap = 0x7f030070;
        public static final int cardUseCompatPadding = 0x7f030071;
        public static final int cardViewStyle = 0x7f030072;
        public static final int contentPadding = 0x7f0300e1;
        public static final int contentPaddingBottom = 0x7f0300e2;
        public static final int contentPaddingLeft = 0x7f0300e3;
        public static final int contentPaddingRight = 0x7f0300e4;
        public static final int contentPaddingTop = 0x7f0300e5;
    }

    public static final class color {
        private color() {}

        public static final int cardview_dark_background = 0x7f05002e;
        public static final int cardview_light_background = 0x7f05002f;
        public static final int cardview_shadow_end_color = 0x7f050030;
        public static final int cardview_shadow_start_color = 0x7f050031;
    }

    public static final class dimen {
        private dimen() {}

        public static final int cardview_compat_inset_shadow = 0x7f060050;
        /** Default CardView elevation */
        public static final int cardview_default_elevation = 0x7f060051;
        /** Default CardView radius */
        public static final int cardview_default_radius = 0x7f060052;
    }

    public static final class style {
        private style() {}

        public static final int Base_CardView = 0x7f11000f;
        public static final int CardView = 0x7f1100c9;
        public static final int CardView_Dark = 0x7f1100ca;
        public static final int CardView_Light = 0x7f1100cb;
    }

    public static final class styleable {
        private styleable() {}

        /** Attributes that can be used with a CardView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CardView_android_minWidth androidminWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #CardView_android_minHeight androidminHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #CardView_cardBackgroundColor cardBackgroundColor}</code></td><td>Background color for CardView.</td></tr>
           <tr><td><code>{@link #CardView_cardCornerRadius cardCornerRadius}</code></td><td>Corner radius for CardView.</td></tr>
           <tr><td><code>{@link #CardView_cardElevation cardElevation}</code></td><td>Elevation for CardView.</td></tr>
           <tr><td><code>{@link #CardView_cardMaxElevation cardMaxElevation}</code></td><td>Maximum Elevation for CardView.</td></tr>
           <tr><td><code>{@link #CardView_cardPreventCornerOverlap cardPreventCornerOverlap}</code></td><td></td></tr>
           <tr><td><code>{@link #CardView_cardUseCompatPadding cardUseCompatPadding}</code></td><td></td></tr>
           <tr><td><code>{@link #CardView_contentPadding contentPadding}</code></td><td>Inner padding between the edges of the Card and children of the CardView.</td></tr>
           <tr><td><code>{@link #CardView_contentPaddingBottom contentPaddingBottom}</code></td><td></td></tr>
           <tr><td><code>{@link #CardView_contentPaddingLeft contentPaddingLeft}</code></td><td></td></tr>
           <tr><td><code>{@link #CardView_contentPaddingRight contentPaddingRight}</code></td><td></td></tr>
           <tr><td><code>{@link #CardView_contentPaddingTop contentPaddingTop}</code></td><td></td></tr>
           </table>
           @see #CardView_android_minWidth
           @see #CardView_android_minHeight
           @see #CardView_cardBackgroundColor
           @see #CardView_cardCornerRadius
           @see #CardView_cardElevation
           @see #CardView_cardMaxElevation
           @see #CardView_cardPreventCornerOverlap
           @see #CardView_cardUseCompatPadding
           @see #CardView_contentPadding
           @see #CardView_contentPaddingBottom
           @see #CardView_contentPaddingLeft
           @see #CardView_contentPaddingRight
           @see #CardView_contentPaddingTop
         */
        public static final int[] CardView = {
            0x0101013f, 0x01010140, 0x7f03006c, 0x7f03006d,
            0x7f03006e, 0x7f03006f, 0x7f030070, 0x7f030071,
            0x7f0300e1, 0x7f0300e2, 0x7f0300e3, 0x7f0300e4,
            0x7f0300e5
        };

        /**
          <p>This symbol is the offset where the {@link androidx.cardview.R.attr#minWidth}
          attribute's value can be found in the {@link #CardView} array.


          <p>Platform min width from android:minWidth
          @attr name android:minWidth
        */
        public static final int CardView_android_minWidth = 0;
        /**
          <p>This symbol is the offset where the {@link androidx.cardview.R.attr#minHeight}
          attribute's value can be found in the {@link #CardView} array.


          <p>Platform min height from android:minHeight
          @attr name android:minHeight
        */
        public static final int CardView_android_minHeight = 1;
        /**
          <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardBackgroundColor}
          attribute's value can be found in the {@link #CardView} array.


          <p>Background color for CardView.
          <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
                        "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
                        "<code>#<i>aarrggbb</i></code>".
          @attr name androidx.cardview:cardBackgroundColor
        */
        public static final int CardView_cardBackgroundColor = 2;
        /**
          <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardCornerRadius}
          attribute's value can be found in the {@link #CardView} array.


          <p>Corner radius for CardView.
          <p>May be a dimension (such as "<code>12<i>dp</i></code>" or "<code>8<i>sp</i></code>"),
                        or a dimension resource (such as "<code>@dimen/desired_radius</code>").
          @attr name androidx.cardview:cardCornerRadius
        */
        public static final int CardView_cardCornerRadius = 3;
        /**
          <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardElevation}
          attribute's value can be found in the {@link #CardView} array.


          <p>Elevation for CardView.
          <p>May be a dimension (such as "<code>12<i>dp</i></code>" or "<code>8<i>sp</i></code>"),
                        or a dimension resource (such as "<code>@dimen/desired_elevation</code>").
          @attr name androidx.cardview:cardElevation
        */
        public static final int CardView_cardElevation = 4;
        /**
          <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardMaxElevation}
          attribute's value can be found in the {@link #CardView} array.


          <p>Maximum Elevation for CardView.
          <p>May be a dimension (such as "<code>12<i>dp</i></code>" or "<code>8<i>sp</i></code>"),
                        or a dimension resource (such as "<code>@dimen/desired_elevation</code>").
          @attr name androidx.cardview:cardMaxElevation
        */
        public static final int CardView_cardMaxElevation = 5;
        /**
          <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardPreventCornerOverlap}
          attribute's value can be found in the {@link #CardView} array.


          <p>
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name androidx.cardview:cardPreventCornerOverlap
        */
        public static final int CardView_cardPreventCornerOverlap = 6;
        /**
          <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardUseCompatPadding}
          attribute's value can be found in the {@link #CardView} array.


          <p>
          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name androidx.cardview:cardUseCompatPadding
        */
        public static final int CardView_cardUseCompatPadding = 7;
        /**
          <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPadding}
          attribute's value can be found in the {@link #CardView} array.


          <p>Inner padding between the edges of the Card and children of the
          CardView.
          <p>May be a dimension (such as "<code>12<i>dp</i></code>" or "<code>8<i>sp</i></code>"),
                        or a dimension resource (such as "<code>@dimen/desired_padding</code>").
          @attr name androidx.cardview:contentPadding
          @see #CardView_contentPaddingBottom
          @see #CardView_contentPaddingLeft
          @see #CardView_contentPaddingRight
          @see #CardView_contentPaddingTop
        */
        public static final int CardView_contentPadding = 8;
        /**
          <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingBottom}
          attribute's value can be found in the {@link #CardView} array.


          <p>
          <p>May be a dimension (such as "<code>12<i>dp</i></code>" or "<code>8<i>sp</i></code>"),
                        or a dimension resource (such as "<code>@dimen/desired_padding</code>").
          @attr name androidx.cardview:contentPaddingBottom
          @see #CardView_contentPadding
        */
        public static final int CardView_contentPaddingBottom = 9;
        /**
          <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingLeft}
          attribute's value can be found in the {@link #CardView} array.


          <p>
          <p>May be a dimension (such as "<code>12<i>dp</i></code>" or "<code>8<i>sp</i></code>"),
                        or a dimension resource (such as "<code>@dimen/desired_padding</code>").
          @attr name androidx.cardview:contentPaddingLeft
          @see #CardView_contentPadding
        */
        public static final int CardView_contentPaddingLeft = 10;
        /**
          <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingRight}
          attribute's value can be found in the {@link #CardView} array.


          <p>
          <p>May be a dimension (such as "<code>12<i>dp</i></code>" or "<code>8<i>sp</i></code>"),
                        or a dimension resource (such as "<code>@dimen/desired_padding</code>").
          @attr name androidx.cardview:contentPaddingRight
          @see #CardView_contentPadding
        */
        public static final int CardView_contentPaddingRight = 11;
        /**
          <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingTop}
          attribute's value can be found in the {@link #CardView} array.


          <p>
          <p>May be a dimension (such as "<code>12<i>dp</i></code>" or "<code>8<i>sp</i></code>"),
                        or a dimension resource (such as "<code>@dimen/desired_padding</code>").
          @attr name androidx.cardview:contentPaddingTop
          @see #CardView_contentPadding
        */
        public static final int CardView_contentPaddingTop = 12;
    }
}
