/*
 * A card that draws one element tile: its symbol, its number and a colored rounded shape. The
 * constructor inflates the child layout into the card, looks up the three child views, then reads
 * the symbol, number and color from the XML attributes. The constructor requires a non-null
 * AttributeSet, so the view is meant to be created from layout XML.
 */
package august.mendeleev.quiz.ui.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import august.mendeleev.quiz.R;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;


public final class ChemElementView extends CardView {

    public ChemElementView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // Attaches the layout's children to this card, which the findViewById lookups below depend
        // on.
        inflate(context, R.layout.view_chem_element, this);

        View symbolView = findViewById(R.id.elemSymbol);
        Intrinsics.checkNotNullExpressionValue(symbolView, "findViewById(id)");
        TextView elemSymbol = (TextView) symbolView;
        View numberView = findViewById(R.id.elemNumber);
        Intrinsics.checkNotNullExpressionValue(numberView, "findViewById(id)");
        TextView elemNumber = (TextView) numberView;
        View colorView = findViewById(R.id.elemColor);
        Intrinsics.checkNotNullExpressionValue(colorView, "findViewById(id)");
        ImageView elemColor = (ImageView) colorView;
        // The styled attributes stay open until recycle at the end; every read must happen before
        // that call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChemElementView);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr…tyleable.ChemElementView)");

        setRadius(context.getResources().getDimension(R.dimen.elem_card_corner_radius));
        setCardElevation(20.0f);

        // The corner size is read through getRadius after setRadius, so the colored shape's
        // corners match the card's corners. Swapping the order would use the previous radius.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(new ShapeAppearanceModel().withCornerSize(getRadius()));
        // When elemColor is not set, the fill falls back to transparent and only the card
        // background shows.
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(typedArray.getColor(R.styleable.ChemElementView_elemColor, Color.TRANSPARENT)));
        // The card background is fixed and does not depend on any attribute.
        setCardBackgroundColor(Color.parseColor("#24272E"));
        elemColor.setImageDrawable(materialShapeDrawable);
        // getString returns null when the attribute is absent, and setText then shows empty text.
        elemSymbol.setText(typedArray.getString(R.styleable.ChemElementView_elemSymbol));
        elemNumber.setText(typedArray.getString(R.styleable.ChemElementView_elemNumber));

        typedArray.recycle();
    }

}
