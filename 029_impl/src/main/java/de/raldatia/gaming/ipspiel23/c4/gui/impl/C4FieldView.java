/*
 * Draws one square board cell as a JavaFX region. A resizable canvas is bound to the region's
 * size, and the cell is repainted on every size change and on each call to setOccupier or
 * setHighlighted. The painting is a grey background (lighter when highlighted), a black outline,
 * and a disc. The disc's colour follows the occupying player's token, or it is white when the cell
 * is empty.
 */
package de.raldatia.gaming.ipspiel23.c4.gui.impl;

import de.raldatia.gaming.ipspiel23.c4.domain.IC4Player;

import java.util.Optional;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.util.Duration;

public class C4FieldView extends Region {

    private final Canvas canvas;
    private final ObjectProperty<Duration> moveDuration;
    private Optional<IC4Player> occupier;
    private boolean highlighted;

    public C4FieldView(final Optional<IC4Player> occupier) {
        this.occupier = occupier;
        this.moveDuration = new SimpleObjectProperty<>(Duration.millis(500));
        this.highlighted = false;

        // The canvas reports itself resizable, with zero preferred size and unbounded maximum
        // size, so it does not push up the region's own preferred size; its real width and height
        // come from the bindings below.
        this.canvas = new Canvas() {

            @Override
            public boolean isResizable() {
                return true;
            }

            @Override
            public double prefWidth(final double height) {
                return 0;
            }

            @Override
            public double prefHeight(final double height) {
                return 0;
            }

            @Override
            public double maxWidth(final double height) {
                return Double.POSITIVE_INFINITY;
            }

            @Override
            public double maxHeight(final double width) {
                return Double.POSITIVE_INFINITY;
            }
        };
        this.canvas.widthProperty().bind(widthProperty());
        this.canvas.heightProperty().bind(heightProperty());
        this.getChildren().add(this.canvas);

        // Both listeners repaint so the drawing follows every change of the region's width or
        // height.
        widthProperty().addListener((observable, oldValue, newValue) -> draw());
        heightProperty().addListener((observable, oldValue, newValue) -> draw());

        setMinSize(50, 50);
        setMaxSize(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
    }

    ObjectProperty<Duration> moveDurationProperty() {
        return this.moveDuration;
    }

    public void setOccupier(final Optional<IC4Player> occupier) {
        this.occupier = occupier;
        draw();
    }

    public void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
        draw();
    }

    private void draw() {
        // Only the width is used as the side length, so the cell is painted as a width-by-width
        // square whatever the region's height is.
        final double size = getWidth();
        final GraphicsContext gc = this.canvas.getGraphicsContext2D();
        gc.setFill(this.highlighted ? Color.LIGHTSLATEGRAY : Color.DARKGRAY);
        gc.fillRect(0, 0, size, size);

        gc.setFill(Color.BLACK);
        gc.beginPath();
        gc.moveTo(0, 0);
        gc.lineTo(size, 0);
        gc.lineTo(size, size);
        gc.lineTo(0, size);
        gc.lineTo(0, 0);
        gc.closePath();
        gc.stroke();

        // The disc is inset by 10% on each side; for example, width 100 gives margin 10 and an
        // 80-by-80 disc starting at (10, 10).
        final double margin = size * 0.1;
        if (this.occupier.isPresent()) {
            final IC4Player occupier = this.occupier.get();
            switch (occupier.getToken()) {
                case 1:
                    gc.setFill(Color.RED);
                    gc.fillOval(margin, margin, size - 2 * margin, size - 2 * margin);
                    break;
                case 2:
                    gc.setFill(Color.YELLOW);
                    gc.fillOval(margin, margin, size - 2 * margin, size - 2 * margin);
                    break;
                // Any token other than 1 or 2 throws, so a cell can only display players holding
                // those two tokens.
                default:
                    throw new UnsupportedOperationException(String.format("Unknown playerToken"));
            }
        } else {
            gc.setFill(Color.WHITE);
            gc.fillOval(margin, margin, size - 2 * margin, size - 2 * margin);
        }
    }
}
